/*
 * Contract for an event payload of type T that can be read and replaced.
 */
package com.xy.commonlib.event;

public interface EventData<T> {
    T getData();

    void setData(T data);
}
