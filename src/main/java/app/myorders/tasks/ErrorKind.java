/*
 * Two error categories: a connection failure, or any other unknown error.
 */
package app.myorders.tasks;

public enum ErrorKind {
    Connection, UnknownError;
}
