/*
 * Declares an interface with no members, so implementing it requires nothing.
 */
package com.pelvezo.knowledge.utils

interface ResultListener
