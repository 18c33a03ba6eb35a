package app.pool;

import android.view.ViewGroup;

public class ObjectPool {
    // Backing array of the pool, or the ViewGroup when built from one.
    public final Object items;
    public int size;

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[maxPoolSize];
    }

    public Object acquire() {
        if (this.size > 0) {
            Object[] objArr = (Object[]) this.items;
            int i = this.size - 1;
            Object obj = objArr[i];
            objArr[i] = null;
            this.size--;
            return obj;
        }
        return null;
    }

    public boolean release(Object obj) {
        boolean inPool = false;
        int i = 0;
        while (true) {
            if (i >= this.size) {
                break;
            } else if (((Object[]) this.items)[i] == obj) {
                inPool = true;
                break;
            } else {
                i++;
            }
        }
        if (inPool) {
            throw new IllegalStateException("Already in the pool!");
        }
        Object[] objArr = (Object[]) this.items;
        if (this.size < objArr.length) {
            objArr[this.size] = obj;
            this.size++;
            return true;
        }
        return false;
    }

    public ObjectPool(ViewGroup viewGroup) {
        this.items = viewGroup;
    }
}
