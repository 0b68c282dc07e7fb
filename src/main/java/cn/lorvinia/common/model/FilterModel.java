package cn.lorvinia.common.model;

/**
 * One choice of a filter list (FilterDialog/FilterAdapter): an id unique in its list, the text
 * shown, and whether it is checked.
 */
public class FilterModel {
    private int id;
    private String value;
    private boolean checked;

    public FilterModel(int id, String value) {
        this(id, value, false);
    }

    public FilterModel(int id, String value, boolean checked) {
        this.id = id;
        this.value = value;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
