package ru.cynetro.igooods.filter.relay;

/**
 * Two separate Integer relays. Nothing here links the values of one to the other.
 */
public interface RelayPair {

    f.c.e0.b_2<Integer> primaryRelay();

    f.c.e0.b_2<Integer> secondaryRelay();
}
