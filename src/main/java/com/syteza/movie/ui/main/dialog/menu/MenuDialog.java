/*
 * Builds the main screen's menu dialog. The refresh button posts a RefreshEvent on the RxBus and
 * closes the dialog, and a radio group shows and updates the stored player index. PLAYER_IDS ties
 * each radio button to its array index, so its order must match the index DetailActivity turns
 * into a player.
 */
package com.syteza.movie.ui.main.dialog.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.RadioGroup;

import com.fast.movie.R;
import com.syteza.app.data.contract.PlayerPrefs;
import com.syteza.app.data.impl.PlayerPrefsImpl;
import com.syteza.core.event.RefreshEvent;
import com.syteza.rx.bus.RxBus;

/**
 * The main screen's menu: refresh reloads the main page; the player choice (0 Android, 1 Exo,
 * 2 ijk) is kept in PlayerPrefs.
 */
public class MenuDialog extends Dialog {
    private static final int[] PLAYER_IDS = {R.id.menu_player_android, R.id.menu_player_exo, R.id.menu_player_ijk};

    public MenuDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_menu);
        findViewById(R.id.menu_refresh_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RxBus.getInstance().post(new RefreshEvent());
                dismiss();
            }
        });
        final PlayerPrefs playerPrefs = new PlayerPrefsImpl();
        RadioGroup players = findViewById(R.id.menu_player_rg);
        // The stored index picks the checked button; a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        players.check(PLAYER_IDS[playerPrefs.getSelectedPlayer()]);
        players.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Saves the array index of the checked button, so the Exo button saves 1; an id
                // not in PLAYER_IDS saves nothing.
                for (int i = 0; i < PLAYER_IDS.length; i++) {
                    if (PLAYER_IDS[i] == checkedId) {
                        playerPrefs.setSelectedPlayer(i);
                    }
                }
            }
        });
    }
}
