/*
 * Integer codes for type kinds, numbered 1 to 12 from VOID to METHOD; interface fields are
 * implicitly public, static and final.
 */
package app.core;

public interface TypeSort {
    int    VOID    =  1;
    int BOOLEAN    =  2;
    int    CHAR    =  3;
    int    BYTE    =  4;
    int   SHORT    =  5;
    int     INT    =  6;
    int   FLOAT    =  7;
    int    LONG    =  8;
    int  DOUBLE    =  9;
    int   ARRAY    = 10;
    int  OBJECT    = 11;
    int  METHOD    = 12;
}
