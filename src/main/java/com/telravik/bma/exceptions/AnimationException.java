package com.telravik.bma.exceptions;

/**
 * <p>Thrown when an animation can't be started on the given view.</p>
 */
public class AnimationException extends Exception {

    public AnimationException(String message) {
        super(message);
    }
}
