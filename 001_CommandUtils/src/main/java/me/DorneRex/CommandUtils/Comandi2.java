/*
 * Declares an empty public class with no fields or methods.
 */
package me.DorneRex.CommandUtils;

public class Comandi2
{

}
