/*
 * Holds a reply made of a result code and one DATA record of address, day, time and text fields,
 * all kept as unparsed Strings.
 */
package telvevex.com.tutortrain.aboutme.meet.Entity;

public class ApplyInfoEntity {

    public DATAEntity DATA;
    public String RST_CDE;

    public static class DATAEntity {

        public String ADDRESS;
        public String ADDRESS1;
        public String ADDRESS2;
        public String ADDRESS3;
        public String DAYS;
        public String MAXIMUM_DAYS;
        public String QUESTION;
        public String REVIEW;
        public String SELF_INTRODUCTION;
        public String TIME;
        public String TIME1;
        public String TIME2;
        public String TIME3;
    }
}
