package com.aldaza.quotes;

/**
 * Holds an id and quote text; the third constructor argument is ignored.
 */
public class FavouriteQuote {

    //private variables
    int _id;

    // Name
    String sQuote;


    // Empty constructor
    public FavouriteQuote() {

    }

    // constructor
    public FavouriteQuote(int id, String name, String _phone_number) {
        this._id = id;
        this.sQuote = name;

    }

    // constructor
    public FavouriteQuote(String quote) {
        // The id stays 0 when only the quote is given.
        this.sQuote = quote;
    }

    // getting ID
    public int getID() {
        return this._id;
    }

    // setting id
    public void setID(int id) {
        this._id = id;
    }

    // getting name
    public String getName() {
        return this.sQuote;
    }

    // setting name
    public void setName(String name) {
        this.sQuote = name;
    }

}
