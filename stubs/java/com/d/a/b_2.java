// Stand-in for the event bus: post calls, on each registered object, every public method
// annotated @h whose one parameter takes the event.
package com.d.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class b_2 {
    private final i enforcer;
    private final List<Object> subscribers = new ArrayList<>();

    public b_2(i enforcer) {
        this.enforcer = enforcer;
    }

    /** register */
    public void a(Object subscriber) {
        enforcer.a();
        subscribers.add(subscriber);
    }

    /** unregister */
    public void b(Object subscriber) {
        enforcer.a();
        subscribers.remove(subscriber);
    }

    /** post */
    public void c(Object event) {
        enforcer.a();
        for (Object subscriber : new ArrayList<>(subscribers)) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.isAnnotationPresent(h.class) && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        throw new RuntimeException(e.getCause());
                    }
                }
            }
        }
    }
}
