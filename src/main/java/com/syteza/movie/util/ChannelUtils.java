/*
 * Reads the distribution channel once through ChannelReader and keeps it in a static field, using
 * "test" when none is found; later calls return the stored value.
 */
package com.syteza.movie.util;

import com.d.channel.ChannelReader;
import com.syteza.movie.application.ZuiMovieApplication;

public final class ChannelUtils {
	
    private static String channel;

    public static String getChannel() {

    	if(channel != null) {
    		return channel;
    	}

    	channel = ChannelReader.getChannel(ZuiMovieApplication.instance);
        
    	if (channel == null) {
        	channel = "test";
        }      
        
    	return channel;
    }

}
