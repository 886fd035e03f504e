/*
 * Click callback receiving any number of string parameters.
 */
package com.cyviren.perfecttools.jyzj.interfaces;

public interface LbClick {
	void onClickLinear(String... params);
}
