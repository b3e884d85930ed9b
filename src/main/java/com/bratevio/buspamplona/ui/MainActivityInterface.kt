/*
 * Empty marker interface; MainActivityNavigator keeps at most one implementation of it at a time.
 */
package com.bratevio.buspamplona.ui

interface MainActivityInterface{
      
}
