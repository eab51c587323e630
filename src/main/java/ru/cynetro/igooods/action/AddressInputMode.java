/*
 * The two ways an address choice is entered, carried by ChooseAddress.
 */
package ru.cynetro.igooods.action;

public enum AddressInputMode {
    
    MAP,
    MANUAL,
    ;
}
