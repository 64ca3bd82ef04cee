// Stand-in for the B4A runtime's object wrapper: holds the Android object that a B4A type wraps.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}
}
