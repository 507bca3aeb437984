package event;

/** An event that carries one payload. */
public class BaseEvent<D> {

    public D data;

    public BaseEvent(D data) {
        this.data = data;
    }

    public D getData() {
        return data;
    }
}
