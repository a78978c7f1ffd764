package us.valtelor.down.common.data.entitiy;

/**
 * One push of the feed, read by Gson from the feed's JSON array.
 */
public class PushData {

    /**
     * Gson fills title and description by reflection, so there are no setters. A key missing from
     * the JSON leaves the field null.
     */
    private String title;

    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
