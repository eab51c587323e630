/*
 * Contract exposing the current AppCompatActivity and a foreground flag that callers set and read;
 * it is also Clearable.
 */
package ru.cynetro.igooods.analytics;

import androidx.appcompat.app.AppCompatActivity;

import ru.cynetro.igooods.data.Clearable;

public interface CurrentActivityProvider extends Clearable {

    AppCompatActivity getCurrentActivity();

    boolean isInForeground();

    void setInForeground(boolean value);
}
