/*
 * Event carrying an integer code and an optional mutable payload; its toString text is what
 * EventBusUtils logs when it is posted.
 */
package com.xy.commonlib.event;

public class EventMessage<T> implements EventData<T> {
    /**
     * Both constructors overwrite this, so -1 remains only if passed in.
     */
    private int eventCode = -1;
    private T data;


    public EventMessage(int eventCode) {
        this.eventCode = eventCode;
    }

    public EventMessage(int eventCode, T data) {
        this.eventCode = eventCode;
        this.data = data;
    }

    public int getEventCode() {
        return eventCode;
    }


    @Override
    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "EventCenter{" +
                "eventCode=" + eventCode +
                ", data=" + data +
                '}';
    }

    @Override
    public void setData(T data){
        this.data = data;
    }
}
