/*
 * Builds a WritingDetailViewModel whose two use-case dependencies are both resolved from Koin by
 * type, with no qualifiers or runtime parameters.
 */
package com.privovio.community.di

import com.privovio.community.page.writingdetail.WritingDetailViewModel
import org.koin.core.definition.Definition

object WritingDetailViewModelDefinition {
    val instance: Definition<WritingDetailViewModel> = {
        WritingDetailViewModel(
            getCommentCountByNoteIdUseCase = get(),
            createCommentUseCase = get()
        )
    }
}
