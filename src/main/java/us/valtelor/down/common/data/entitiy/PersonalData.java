/*
 * Holds the user's gender and age as strings, sent as the gender and age parameters of
 * registration and feed requests.
 */
package us.valtelor.down.common.data.entitiy;

public class PersonalData {

    private String gender;

    private String age;

    public PersonalData(String gender, String age) {
        this.gender = gender;
        this.age = age;
    }

    public String getGender() {
        return gender;
    }

    public String getAge() {
        return age;
    }
}
