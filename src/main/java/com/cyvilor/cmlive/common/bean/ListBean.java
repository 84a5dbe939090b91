/*
 * Generic holder for a response whose items are in a field named list.
 */
package com.cyvilor.cmlive.common.bean;

import java.util.List;

public class ListBean<T> {
    public List<T> list;
}
