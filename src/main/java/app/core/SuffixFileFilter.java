package app.core;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A class that implements the Java FileFilter and FilenameFilter interfaces.
 * A single suffix or a list of suffixes can be provided.
 */
public class SuffixFileFilter extends javax.swing.filechooser.FileFilter
                                                    implements FilenameFilter {
    private String[]    suffixes;

    /** Description of the acceptable files. */
    private String      description;
    private boolean     acceptDirectories;

    /**
     * Constructor, take a single file suffix that defines the files that will
     * be accepted.  Directories are accepted.
     */
    public SuffixFileFilter(String suffix, String description) {
        this(suffix, description, true);
    }

    /**
     * Constructor, take a single file suffix that defines the files that will
     * be accepted.
     */
    public SuffixFileFilter(String suffix, String description, boolean acceptDirectories) {
        this(new String[]{suffix}, description, acceptDirectories);
    }

    /**
     * Constructor, take a String array that will contain the list of file
     * suffixes that defined the files that will be accepted.
     */
    public SuffixFileFilter(String[] suffixes, String description, boolean acceptDirectories) {
        // The array is cloned, so later changes to the caller's array do not change the filter. A
        // null array throws NullPointerException here, and a null entry fails later in endsWith.
        this.suffixes = suffixes.clone();
        this.description = description;
        this.acceptDirectories = acceptDirectories;
    }



    //=============================================================================
    //  >>>>   Interface Filter implementation   <<<<
    //=============================================================================
    /**
     * The Accept method will check if a file name ends in one of the suffixes
     * that are in the list suffixes.  The suffixes are case sensistive.
     */
    public boolean accept(File file) {
        boolean acceptable = false;

        // If directory and we accept directories, then return true
        if (file.isDirectory() && isAcceptDirectories()) {
            return (true);
        }
        else {
            // Is not a directory, so check if the file names ends
            // in one of the accepted suffixes.
            for (int index = 0; (index < this.suffixes.length) && !acceptable; index++) {
                // Matching is plain, case-sensitive endsWith with no dot added: ".txt" rejects
                // "A.TXT", and "txt" also accepts "notestxt". An empty suffix accepts every name,
                // and an empty array accepts only directories, and only when they are allowed.
                acceptable = file.getName().endsWith(this.suffixes[index]);
            }
        }
        return acceptable;
    }



    //=============================================================================
    //  >>>>   Interface FilenameFilter implementation   <<<<
    //=============================================================================
    /**
     * Tests if a specified file should be included in a file list.   If the name
     * ends with one of the suffixes, include the file.
     * <p>
     * Note that the method will check if the pathname is a directory.  If so, and
     * directories are accepted, the file is included.
     *
     * @param parent  The directory where the file is located.
     * @param name    The name of the file to examine for possible inclusion.
     *
     * @return If the file name contain one of the suffixes, return true, else return
     *         false.
     */
    public boolean accept(File parent, String name) {
        boolean acceptable = false;
        // The File is built only for the directory test; the suffix check uses the bare name.
        File file = new File(parent, name);

        // When directories are not accepted, a directory is not rejected outright. It falls
        // through to the suffix check, so a directory named "data.xml" passes for suffix ".xml".
        if (file.isDirectory() && isAcceptDirectories()) {
            // If directory and we accept directories, then return true
            acceptable = true;
        }
        else {
            // Is not a directory, so check if the file names ends
            // in one of the accepted suffixes.
            for (int index = 0; (index < this.suffixes.length) && !acceptable; index++) {
                acceptable = name.endsWith(this.suffixes[index]);
            }
        }
        return acceptable;
    }


    /**
     * Define if the accept implementation should acceptdirectories or not.
     * If true, the directory are always accept without any further checking.
     */
    public void setAcceptDirectories(boolean acceptDirectories) {
        // This takes effect on the next accept call of either form.
        this.acceptDirectories = acceptDirectories;
    }

    public boolean isAcceptDirectories() {
        return this.acceptDirectories;
    }

    /**
     * JFileChooser shows this text for the filter in its file-type list.
     */
    public String getDescription() {
        return description;
    }
}
