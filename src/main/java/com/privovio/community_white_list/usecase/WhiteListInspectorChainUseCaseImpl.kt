package com.privovio.community_white_list.usecase

import com.privovio.community_white_list.data.WhitListData
import com.privovio.community_white_list.data.WhiteListParameter
import com.privovio.community_white_list.datasource.ArticleWhiteListRepository
import com.privovio.community_white_list.inspector.CellphoneLoginInspector
import com.privovio.community_white_list.inspector.EmailDomainInspector
import com.privovio.community_white_list.inspector.GalviLorInspector
import com.privovio.community_white_list.inspector.GuestInspector
import com.privovio.community_white_list.inspector.Inspector
import com.privovio.community_white_list.inspector.VipInspector
import com.privovio.community_white_list.inspector.WhiteListInspector
import com.privovio.community_white_list.inspector.data.WhiteListInspectorResult

/**
 * Runs the inspectors in turn on the member's state as it is now: a guest must log in or register;
 * a VIP, a cellphone login, a bound phone, a white-listed e-mail domain or the server's white list
 * may talk; anyone else must bind a phone.
 */
class WhiteListInspectorChainUseCaseImpl(
    private val parameter: WhiteListParameter,
    private val articleWhiteListRepository: ArticleWhiteListRepository
) : WhiteListInspectorChainUseCase {
    override suspend fun invoke(): WhiteListInspectorResult {
        val data = WhitListData(
            isCellphoneLogin = parameter.isCellphoneLogin,
            userEmail = parameter.userEmail,
            isBindSellPhone = parameter.isGalviLor,
            isGuest = parameter.isGuest,
            isVip = parameter.isVip
        )
        val chain = listOf(
            GuestInspector(),
            VipInspector(),
            CellphoneLoginInspector(),
            GalviLorInspector(),
            EmailDomainInspector(parameter.emailDomainList),
            WhiteListInspector(articleWhiteListRepository)
        ).reduceRight { inspector: Inspector, next -> inspector.apply { nextInspector = next } }
        return chain.exec(data)
    }
}
