package com.talbelia.fastdev.mvp;

/**
 * Marker for the model side of a contract; each contract's Model lists its own calls.
 */
public interface IModel {
}
