/*
 * Read-only display model for a time slot selector with left and right arrows. It exposes title
 * and comment strings, a hint with its visibility, and the item list with position and selection.
 * It also gives arrow icon and background drawable ids, and whether earlier or later items exist.
 * count() and size() come from Counted and Sized.
 */
package ru.cynetro.igooods.timeslot.state;

import java.util.List;

import ru.cynetro.igooods.checkout.timeslot.parent.data.TimeSlotParentData;
import ru.cynetro.igooods.measure.Counted;
import ru.cynetro.igooods.measure.Sized;

public interface TimeSlotState extends Counted, Sized
{
    public abstract String getCommentText();

    public abstract int getDividerVisibility();

    public abstract String getHint();

    public abstract int getHintVisibility();

    public abstract List<TimeSlotParentData> getItems();

    public abstract int getLeftArrowIcon();

    public abstract int getPosition();

    public abstract int getRightArrowIcon();

    public abstract int getSelection();

    public abstract String getTitle();

    public abstract boolean hasNext();

    public abstract boolean hasPrevious();
    
    public abstract int getBackgroundEnd();
    
    public abstract int getBackground();
}
