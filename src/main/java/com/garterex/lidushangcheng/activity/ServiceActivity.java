/*
 * Declares an empty class with no fields, methods or superclass other than Object.
 */
package com.garterex.lidushangcheng.activity;

public class ServiceActivity {}
