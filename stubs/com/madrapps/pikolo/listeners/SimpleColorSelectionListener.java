/*
 * Replaces the listener of the Pikolo colour-picker library, which no registry here serves.
 */
package com.madrapps.pikolo.listeners;

public class SimpleColorSelectionListener {

    public void onColorSelected(int color) {
    }
}
