/*
 * A callback that takes one value of type T and returns nothing.
 */
package app.ui.holder;

public interface Consumer<T>{
    void accept(T t);
}
