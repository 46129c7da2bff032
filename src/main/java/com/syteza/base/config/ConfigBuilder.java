/*
 * Holds an Application and an enabled flag. Each setter returns this so settings can be chained,
 * and unset fields stay null and false.
 */
package com.syteza.base.config;

import android.app.Application;

public class ConfigBuilder {
    private Application application;

    private boolean enabled;

    public Application getApplication() {
        return application;
    }

    public ConfigBuilder setApplication(Application application) {
        this.application = application;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
