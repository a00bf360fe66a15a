/*
 * A plain data holder with ten fields, two of them ints and the rest strings, set through a full
 * constructor or field by field through setters. No getter or setter checks or converts anything.
 * date is kept as text and never parsed. The fields have package access, so same-package code can
 * also read and write them directly. The empty constructor leaves the strings null and the ints
 * zero until setters fill them.
 */
package ir.telvovio.besharatnia;

public class moamma {
	
	int id;
	String username;
	String name;
	String matn;
	int favs;
	String pattern;
	String status;
	String mylike;
	String cats;	
	String date;
	
	
	
	/**
	 * Arguments are stored in the order given, so callers must pass them in this exact order.
	 */
	public moamma(int id, String username, String name, String matn,
			int favs, String pattern, String status, String mylike,
			String cats, String date) {		
		this.id = id;
		this.username = username;
		this.name = name;
		this.matn = matn;
		this.favs = favs;
		this.pattern = pattern;
		this.status = status;
		this.mylike = mylike;
		this.cats = cats;
		this.date = date;
	}
	
	/**
	 * Leaves every field at its default, null or 0, for filling through the setters.
	 */
	public moamma(){
	}	

	/**
	 * ID
	 * 
	 * @return integer amount of ID
	 */
	public int getId() {
		return id;
	}

	public void setId(int inputId) {
		id = inputId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String input_username) {
		username = input_username;
	}

	public String getName() {
		return name;
	}

	public void setName(String input_name) {
		name = input_name;
	}

	public String getMatn() {
		return matn;
	}

	public void setMatn(String input_matn) {
		matn = input_matn;
	}

	public int getFavs() {
		return favs;
	}

	/**
	 * Any int is accepted, including negative values.
	 */
	public void setFavs(int input_favs) {
		favs = input_favs;
	}

	public String getPattern() {
		return pattern;
	}

	public void setPattern(String input_pattern) {
		pattern = input_pattern;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String input_status) {
		status = input_status;
	}
	
	public String getMylike() {
		return mylike;
	}

	public void setMylike(String input_mylike) {
		mylike = input_mylike;
	}
	
	public String getCats() {
		return cats;
	}

	public void setCats(String input_cats) {
		cats = input_cats;
	}
	
	public String getDate() {
		return date;
	}

	/**
	 * Stored as given, with no format check, so any string or null is kept.
	 */
	public void setDate(String input_date) {
		date =  input_date;
	}
}
