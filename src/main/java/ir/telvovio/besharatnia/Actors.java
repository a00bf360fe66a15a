/*
 * Plain bean with a getter and setter for each field, read by ActorAdapter, which shows name,
 * titel, description and vizhe and downloads image; ActorAdapter does not read dob.
 */
package ir.telvovio.besharatnia;

/**
 * One message of the messages dialog, as the server's playstore.json lists it.
 */
public class Actors {

    private String name;
    private String description;
    private String titel;
    private String vizhe;
    private String dob;
    /**
     * Used as a URL string; ActorAdapter passes it to java.net.URL, so it must be an absolute
     * address.
     */
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitel() {
        return titel;
    }

    public void setTitel(String titel) {
        this.titel = titel;
    }

    public String getVizhe() {
        return vizhe;
    }

    public void setVizhe(String vizhe) {
        this.vizhe = vizhe;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
