package ru.cynetro.igooods.contact;

/**
 * Declaration order fixes ordinal values, so append new contact types at the end.
 */
public enum ContactType {
    SOCIAL_NETWORK, PHONE, MAIL
}
