/*
 * Callback that hands a tapped row's position to the code that plays it.
 */
package com.rallato.lullabies.Interfaces;

public interface PlayListInterface {
     void onClickPlay(int position);
}
