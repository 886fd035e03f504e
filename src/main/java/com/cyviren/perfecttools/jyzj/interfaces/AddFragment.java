/*
 * Callback for adding a tagged BaseFragment, with a follow-up callback and argument.
 */
package com.cyviren.perfecttools.jyzj.interfaces;

import com.cyviren.perfecttools.jyzj.base.BaseFragment;

public interface AddFragment {
	public void addFragment(String tag, BaseFragment fragment, AddFragment addf, String arg);
}
