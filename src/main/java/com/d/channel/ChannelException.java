package com.d.channel;

/**
 * Checked exception for channel failures, carrying a message and optionally a cause.
 */
public class ChannelException extends Exception {

    /** 
     * serialVersionUID 
     */  
    private static final long serialVersionUID = 1L;

    public ChannelException(String message) {  
        super(message);  
    }  
  
    public ChannelException(String message, Throwable cause) {  
        super(message, cause);  
    }  
}
