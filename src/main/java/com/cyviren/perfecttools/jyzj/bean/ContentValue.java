package com.cyviren.perfecttools.jyzj.bean;

/**
 * 共用常量
 *
 */
public interface ContentValue {
}
