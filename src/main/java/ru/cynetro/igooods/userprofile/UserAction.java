/*
 * Declares an empty interface that UserProperty implements, grouping its values.
 */
package ru.cynetro.igooods.userprofile;

public interface UserAction {

}
