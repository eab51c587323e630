package ru.cynetro.igooods.catalog.result;

/**
 * Subclasses report their kind as one of the fixed BlockType values.
 */
public abstract class HomeBlock {
    public abstract BlockType getType();
}
