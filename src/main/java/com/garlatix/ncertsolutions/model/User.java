package com.garlatix.ncertsolutions.model;

/**
 * A signed-up user as the portal returns it and as SharedPrefManager stores it.
 */
public class User {
    private final int id;
    private final String firstname, lastname, email, username, mobile, studentClass, medium, category;

    public User(int id, String firstname, String lastname, String email, String username, String mobile,
                String studentClass, String medium, String category) {
        this.id = id;
        this.firstname = firstname;
        this.lastname = lastname;
        this.email = email;
        this.username = username;
        this.mobile = mobile;
        this.studentClass = studentClass;
        this.medium = medium;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getFirstname() {
        return firstname;
    }

    public String getLastname() {
        return lastname;
    }

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getMobile() {
        return mobile;
    }

    public String getStudentClass() {
        return studentClass;
    }

    public String getMedium() {
        return medium;
    }

    public String getCategory() {
        return category;
    }
}
