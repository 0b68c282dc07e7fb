/*
 * Each item implements type by calling the TypeFactory overload for its own class.
 */
package cn.lorvinia.lessee.ui.adapter.search;

public interface Visitable {
    int type(TypeFactory typeFactory);
}
