package app.jalvolio.com.model;

/**
 * One row of the top traders list, stored at users_top/<uid> in the realtime database. The
 * database maps it by its getters and setters and needs the no-arg constructor; the list query
 * orders by timeUpdate (epoch milliseconds), so that property name is fixed.
 */
public class UserRating {
    private String name;
    private String email;
    private String uid;
    private Float capital;
    private float progress;
    private int balance;
    private int countDeals;
    private long timeUpdate;
    private String photoUrl;
    // Not filled by the app yet; Util always writes "".
    private String extra;

    public UserRating() {
    }

    /**
     * capital is balance plus invested sums and open profit; progress is the percentage of
     * profitable closed deals; countDeals the number of closed deals.
     */
    public UserRating(String name, String email, String uid, float capital, float progress, int balance, int countDeals, long timeUpdate, String photoUrl, String extra) {
        this.name = name;
        this.email = email;
        this.uid = uid;
        this.capital = capital;
        this.progress = progress;
        this.balance = balance;
        this.countDeals = countDeals;
        this.timeUpdate = timeUpdate;
        this.photoUrl = photoUrl;
        this.extra = extra;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Boxed, so the top traders list can sort with compareTo.
     */
    public Float getCapital() {
        return capital;
    }

    public void setCapital(Float capital) {
        this.capital = capital;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public int getCountDeals() {
        return countDeals;
    }

    public void setCountDeals(int countDeals) {
        this.countDeals = countDeals;
    }

    public long getTimeUpdate() {
        return timeUpdate;
    }

    public void setTimeUpdate(long timeUpdate) {
        this.timeUpdate = timeUpdate;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
