/*
 * Holds the question bank as static state that every instance shares. loadQuestions fills lines by
 * round number, and countQuestions must run after it to set questionCount. Slot 0 is never filled,
 * so an array index equals a round number.
 */
package gold.almuqni.family100;

/**
 * The survey questions, one line per round from 1: "QUESTION|A1|A2|A3|A4|A5|". loadQuestion drops
 * a line's last character unscanned, hence the closing '|'. Answers are upper case, with up to
 * three spellings joined by '~', none of one character.
 */
public class QuestionStore {

    /**
     * Slots 1 to 999 can hold rounds. Unfilled slots stay null, and the first null after slot 1
     * ends the count.
     */
    static String[] questionLines = new String[1000];
    /**
     * With the six lines shown this becomes 6, so rounds 1 to 5 are played and round 6 shows the
     * end.
     */
    static int questionCount;

    public void loadQuestions() {
        questionLines[1] = "Sebutkan makanan apa saja yang disukai oleh anak-anak ?|PERMEN|COKLAT|ES KRIM~ES CREAM|CHIKI~CIKI|AGAR-AGAR~JELI|";
        questionLines[2] = "Sebutkan hewan yang hidup di air ?|IKAN|KATAK~KODOK|BUAYA|KEPITING|UBUR-UBUR|";
        questionLines[3] = "Sebutkan buah yang berwarna kuning ?|PISANG|MANGGA|NANAS~NENAS|JERUK|DURIAN~DUREN|";
        questionLines[4] = "Sebutkan benda yang ada di dalam tas sekolah ?|BUKU|PENSIL|PULPEN~BOLPOIN~PENA|PENGHAPUS~SETIP|PENGGARIS|";
        questionLines[5] = "Sebutkan kendaraan yang beroda dua ?|SEPEDA|MOTOR~SEPEDA MOTOR|SKUTER~SCOOTER|VESPA|OTOPED|";
        // Closes the list: its round shows THE END and is never played, but loadQuestion still
        // reads it.
        questionLines[6] = "Tunggu update-an selanjutnya ya|SELESAI|SELESAI|SELESAI|SELESAI|SELESAI|";
    }

    /**
     * Counts the lines from round 1, the closing line included. Rounds below questionCount are
     * played, so every question is, and the closing line's round shows THE END.
     */
    public void countQuestions() {
        questionCount = 0;
        // Looks one slot past the current count. With slots 1 to 6 filled, slot 7 is null and the
        // loop stops at 6.
        while (questionLines[questionCount + 1] != null) {
            questionCount++;
        }
    }
}
