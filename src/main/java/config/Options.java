/*
 * Options type with no fields or methods.
 */
package config;

public class Options {
}
