package ir.telvovio.besharatnia;

public class moamma {
	
	int id;
	String username;
	String name;
	String matn;
	int status;
	String favs;
	String pattern;
	String cats;
	String mylike;	
	String date;
	
	
	
	public moamma(int id, String username, String name, String matn,
			int status, String favs, String pattern, String cats,
			String mylike, String date) {		
		this.id = id;
		this.username = username;
		this.name = name;
		this.matn = matn;
		this.status = status;
		this.favs = favs;
		this.pattern = pattern;
		this.cats = cats;
		this.mylike = mylike;
		this.date = date;
	}
	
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

	public String getDaste() {
		return username;
	}

	public void setDaste(String input_daste) {
		username = input_daste;
	}

	public String getTartib_dar_daste() {
		return name;
	}

	public void setTartib_dar_daste(String input_tartib_dar_daste) {
		name = input_tartib_dar_daste;
	}

	public String getCountry() {
		return matn;
	}

	public void setCountry(String input_country) {
		matn = input_country;
	}

	public int getLatitude() {
		return status;
	}

	public void setLatitude(int input_lat) {
		status = input_lat;
	}

	public String getLongitude() {
		return favs;
	}

	public void setLongitude(String input_long) {
		favs = input_long;
	}

	public String getImage() {
		return pattern;
	}

	public void setImage(String input_image) {
		pattern = input_image;
	}
	
	public String getLive() {
		return cats;
	}

	public void setLive(String input_live) {
		cats = input_live;
	}
	
	public String getIs_fav() {
		return mylike;
	}

	public void setIs_fav(String input_is_fav) {
		mylike = input_is_fav;
	}
	
	public String getIs_date() {
		return date;
	}

	public void setDate(String input_is_date) {
		date =  input_is_date;
	}
}
