/*
 * Contract separating view setup from listener wiring in two methods.
 */
package com.cyviren.perfecttools.jyzj.interfaces;

public interface CommMethod {
    void initView();

    void setListening();

}
