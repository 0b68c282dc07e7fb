/*
 * Holds one header text; type() passes this to TypeFactory so the OutSearchHeader overload
 * supplies its int type.
 */
package cn.lorvinia.lessee.net.data;

import cn.lorvinia.lessee.ui.adapter.search.TypeFactory;
import cn.lorvinia.lessee.ui.adapter.search.Visitable;

public class OutSearchHeader implements Visitable {

    public OutSearchHeader(String header) {
        this.header = header;
    }

    public String header;

    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }

}
