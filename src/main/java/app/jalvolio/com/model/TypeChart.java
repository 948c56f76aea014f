package app.jalvolio.com.model;

/**
 * A selectable chart type: id 1 is the line chart, id 2 the candlestick chart. imageResource is
 * the drawable shown for the type.
 */
public class TypeChart {
    private int mId;
    private String mTitle;
    private int mImageResource;
    private boolean isSelected;

    public TypeChart(int id, String title, int imageResource, boolean isSelected) {
        mId = id;
        mTitle = title;
        mImageResource = imageResource;
        this.isSelected = isSelected;
    }

    public int getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getImageResource() {
        return mImageResource;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
