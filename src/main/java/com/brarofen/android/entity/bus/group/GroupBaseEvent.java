package com.brarofen.android.entity.bus.group;

/**
 * An EventBus message between the group page and its socket service: its type (code) and up to
 * three objects it carries (obj1..obj3).
 */
public class GroupBaseEvent {
    public int type;
    public Object obj1;
    public Object obj2;
    public Object obj3;

    public GroupBaseEvent(int type) {
        this.type = type;
    }

    public GroupBaseEvent(int type, Object obj1) {
        this.type = type;
        this.obj1 = obj1;
    }

    public GroupBaseEvent(int type, Object obj1, Object obj2) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
    }

    public GroupBaseEvent(int type, Object obj1, Object obj2, Object obj3) {
        this.type = type;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }
}
