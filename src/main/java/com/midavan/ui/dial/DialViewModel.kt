/*
 * Holds the dialer state and builds suggestions by matching the search terms against the contact
 * list. Contacts load once and asynchronously from init, so loadSuggestions yields an empty list
 * until they arrive. Each search term becomes one character class in a regex, and matches by name
 * and by number are merged into one list.
 */
package com.midavan.ui.dial

import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import audio.AudioPlayer
import app.model.Contact
import app.model.ContactSearch
import contacts.ContactRepository
import dial.DialSuggestion
import dial.DialViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import search.PhoneSearchUseCase
import theme.palette
import usecase.CallHistorySearchUseCase

class DialViewModel(
    val contactRepository: ContactRepository,
    val phoneRepository: PhoneSearchUseCase,
    val callHistoryRepository: CallHistorySearchUseCase,
    val audioPlayer: AudioPlayer
) : ViewModel() {

    val uiState = MutableStateFlow(DialViewState())
    /**
     * Each entry is a set of characters that one position of the match may take, and order matters
     * because entries become consecutive classes in the regex.
     */
    val searchTerms = arrayListOf<String>()
    lateinit var contacts: List<Contact>

    init {
        viewModelScope.launch {
            contacts = contactRepository.getContacts().first()
        }
    }

    override fun onCleared() {
        // Frees the tone generator's resources when the ViewModel is discarded.
        audioPlayer.toneGenerator.release()
    }

    fun setSearchQuery(input: String) {
        // Changes only the shown input; search terms and suggestions stay as they are.
        uiState.value = uiState.value.copy(input = input)
    }

    // A long press on delete clears the number and its search terms.
    fun onDeleteLongClick() {
        searchTerms.clear()
        setSearchQuery("")
        // With the terms now empty, this only clears the suggestions.
        loadSuggestions()
    }

    fun onShowKeyboardClick() {
        uiState.value = uiState.value.copy(showKeyboard = true)
    }

    fun onHideKeyboardClick() {
        uiState.value = uiState.value.copy(showKeyboard = false)
    }

    fun loadSuggestions() {
        viewModelScope.launch {
            if (searchTerms.isEmpty() || !::contacts.isInitialized || contacts.isEmpty()) {
                uiState.value = uiState.value.copy(suggestions = emptyList())
                return@launch
            }

            // Match any text containing one character of each term in a row
            val regexString = StringBuilder()
            regexString.append(".*")
            // For the terms "2abc" and "3def" the pattern is ".*[2abc][3def].*".
            searchTerms.forEach { entry -> regexString.append("[$entry]") }
            regexString.append(".*")
            val regex = Regex(regexString.toString())

            val phoneNumbers = phoneRepository.repository.searchContactsByName(contacts, regex)
                .toItems()

            val recentCalls =
                callHistoryRepository.repository.searchContactsByPhoneNumber(contacts, regex)
                    .toItems()

            // distinct keeps the first of any equal entries, so name matches stay ahead of number
            // matches.
            uiState.value = uiState.value.copy(suggestions = (phoneNumbers + recentCalls).distinct())
        }
    }

    /**
     * The badge letter is the name's first character, and the last field is always null here.
     */
    private fun List<ContactSearch>.toItems() = map { item ->
        DialSuggestion(
            item.name,
            item.phoneNumber,
            item.name.first().toString(),
            badgeColor(item.phoneNumber),
            null
        )
    }

    // Picks a palette entry by the last digit of the number, falling back to the first entry
    private fun badgeColor(number: String): Color {
        var index = 0
        try {
            // For "5551234" the index is 4; a last character that is not a digit, such as "#",
            // leaves it at 0, so palette needs at least ten entries.
            index = number.last().toString().toInt()
        } catch (e: NumberFormatException) {
        }
        return palette[index]
    }
}
