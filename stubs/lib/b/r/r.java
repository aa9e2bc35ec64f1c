// Stand-in under a shrunk name: androidx.lifecycle.MutableLiveData, m = setValue.
package b.r;

import androidx.lifecycle.MutableLiveData;

public class r<T> extends MutableLiveData<T> {
    public void m(T value) {
        setValue(value);
    }
}
