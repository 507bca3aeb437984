/*
 * Converts login DTOs from the user API into the common LoginUser model and its nested value
 * objects. mappingFromUserDTO delegates to mappingFromUserDTOReply. That method copies scalar
 * fields and calls the phone helpers and the private gender and status converters. It builds the
 * coin balance, account binding, tip and referral objects only when their DTOs are present.
 * mappingGenderToServerConst goes the other way, turning the model's gender letters back into the
 * numeric codes that mappingGender reads. All methods are static and keep no state.
 */
package com.pellavio.login.mapping;

import com.pellavio.common.model.AvailableAmount;
import com.pellavio.common.model.ExpiryAmount;
import com.pellavio.common.model.ExpiryInfo;
import com.pellavio.common.model.LoginUser;
import com.pellavio.common.model.NextExpiryAmount;
import com.pellavio.common.model.Phone;
import com.pellavio.common.model.ReferralInfo;
import com.pellavio.common.model.ShopeeAccountBinding;
import com.pellavio.common.model.Tip;
import com.pellavio.common.model.UserCoinBalance;
import com.pellavio.login.dtos.AvailableAmountDTO;
import com.pellavio.login.dtos.ExpiryInfoDTO;
import com.pellavio.login.dtos.NextExpiryAmountDTO;
import com.pellavio.login.dtos.PhoneDTO;
import com.pellavio.login.dtos.ReferralInfoDTO;
import com.pellavio.login.dtos.ShopeeAccountBindingDTO;
import com.pellavio.login.dtos.TipDTO;
import com.pellavio.login.dtos.UserCoinBalanceDTO;
import com.pellavio.login.dtos.UserDTO;
import com.pellavio.utils.EmptyCheckUtils;

import java.util.ArrayList;
import java.util.List;

import app.photo.PhotoMapper;

public class UserMapping {
    /**
     * A null DTO returns null so that list callers can drop it. The numeric id becomes its string
     * form, so 42 becomes "42". When the DTO's id or verified is null, the Phone keeps its own
     * default for that field. The type is "primary" only when getPrimary is true, and the empty
     * string otherwise.
     */
    public static Phone mappingFromPhoneDTO(PhoneDTO phoneDTO) {
        if (phoneDTO == null) {
            return null;
        }

        Phone phone = new Phone(phoneDTO.getNumber());
        if (phoneDTO.getId() != null) {
            phone.setId(String.valueOf(phoneDTO.getId()));
        }

        if (phoneDTO.getVerified() != null) {
            phone.setVerify(phoneDTO.getVerified());
        }
        phone.setType(phoneDTO.getPrimary() ? "primary" : "");

        return phone;
    }

    /**
     * Never returns null: a null input gives an empty list. Entries that map to null are dropped,
     * so the result can be shorter than the input while keeping input order.
     */
    public static ArrayList<Phone> mappingFromPhoneDTOs(List<PhoneDTO> phoneDTOList) {
        ArrayList<Phone> myPhones = new ArrayList<>();

        if (phoneDTOList != null) {
            for (PhoneDTO phoneDTO : phoneDTOList) {
                Phone phone = mappingFromPhoneDTO(phoneDTO);
                if (phone != null) {
                    myPhones.add(phone);
                }
            }
        }

        return myPhones;
    }

    /**
     * A DTO without a reply gives a blank LoginUser rather than null, so callers get an object
     * either way.
     */
    public static LoginUser mappingFromUserDTO(UserDTO userDTO) {
        LoginUser loginUser = new LoginUser();
        if (userDTO.getReply() != null) {
            loginUser = mappingFromUserDTOReply(userDTO.getReply());
        }

        return loginUser;
    }

    /**
     * A null reply also yields a blank LoginUser. Gender, verification status, photos and phones
     * pass through converters; the other fields are copied as they are.
     */
    public static LoginUser mappingFromUserDTOReply(UserDTO.Reply reply) {
        LoginUser loginUser = new LoginUser();
        if (reply != null) {
            loginUser.setId(reply.mFoodyUserId);
            loginUser.setUserDeliveryId(reply.mNowId);
            loginUser.setEmail(reply.mEmail);
            loginUser.setFirstName(reply.mFirstName);
            loginUser.setLastName(reply.mLastName);
            loginUser.setUserName(reply.mUserName);
            loginUser.setBirthDay(reply.birthday);
            loginUser.setUnverifiedEmail(reply.unverifiedEmail);
            loginUser.setOccupationId(reply.occupationId);

            loginUser.setPhoto(PhotoMapper.toPhoto(reply.mPhotos));
            loginUser.setGender(mappingGender(reply.gender));
            loginUser.setStatus(mappingStatus(reply.isVerified));
            loginUser.setPhones(mappingFromPhoneDTOs(reply.mPhones));
            loginUser.setHasVerifiedPhone(reply.isHasVerifiedPhone);
            loginUser.setNoPwd(reply.isNoPassword);

            loginUser.setTotalDeliveredOrder(reply.totalDeliveredOrder);
            loginUser.setOrderConfirmationDelay(reply.fastflowDelay);
            loginUser.setTotalPromotion(reply.totalPromotion);
            loginUser.setCompletedProfile(reply.isCompletedProfile);
            loginUser.setEnableCoinReward(reply.isEnableCoinReward);
            loginUser.setDisplayName(reply.mName);
            loginUser.setReminder(reply.reminder);

            // The coin balance is built only when the reply has one. Inside it, the available
            // amount and the next expiry amount each stay null when their own DTO is missing.
            UserCoinBalanceDTO userCoinBalanceDTO = reply.userCoinBalanceDTO;
            if (userCoinBalanceDTO != null) {
                AvailableAmountDTO availableAmountDTO = userCoinBalanceDTO.getAvailableAmountDTO();
                AvailableAmount availableAmount = null;
                if (availableAmountDTO != null) {
                    availableAmount = new AvailableAmount(availableAmountDTO.getText(), availableAmountDTO.getValue());
                }

                NextExpiryAmountDTO nextExpiryAmountDTO = userCoinBalanceDTO.getNextExpiryAmountDTO();
                NextExpiryAmount nextExpiryAmount = null;
                if (nextExpiryAmountDTO != null) {
                    nextExpiryAmount = new NextExpiryAmount(nextExpiryAmountDTO.getText(), nextExpiryAmountDTO.getValue());
                }

                List<ExpiryInfoDTO> expiryInfosDTO = userCoinBalanceDTO.getExpiryInfosDTO();
                // Stays null when the DTO list is null or empty, but becomes a list once there is
                // at least one entry. That list can still be empty: with two entries where one
                // lacks an amount, it holds one item. Consumers must handle both null and an empty
                // list.
                List<ExpiryInfo> expiryInfos = null;
                if (expiryInfosDTO != null && expiryInfosDTO.size() > 0) {
                    expiryInfos = new ArrayList<>();
                    for (int i = 0; i < expiryInfosDTO.size(); i++) {
                        // Entries without an expiry amount are skipped. Kept entries carry the
                        // DTO amount's text and value.
                        if (expiryInfosDTO.get(i).getExpiryAmount() != null) {
                            ExpiryAmount expiryAmount = new ExpiryAmount(expiryInfosDTO.get(i).getExpiryAmount().getText(), expiryInfosDTO.get(i).getExpiryAmount().getValue());

                            ExpiryInfo expiryInfo = new ExpiryInfo(expiryInfosDTO.get(i).getExpiryTime(), expiryAmount);
                            expiryInfos.add(expiryInfo);
                        }

                    }
                }

                UserCoinBalance userCoinBalance = new UserCoinBalance(availableAmount, nextExpiryAmount,
                        userCoinBalanceDTO.getNextExpiryTime(), userCoinBalanceDTO.getHowToEarnCoinUrl(), expiryInfos);
                loginUser.setUserCoinBalance(userCoinBalance);
            }

            // The binding is set only when the reply has one; otherwise the LoginUser field is
            // left untouched.
            ShopeeAccountBindingDTO shopeeAccountBindingDTO = reply.shopeeAccountBindingDTO;
            if (shopeeAccountBindingDTO != null) {
                ShopeeAccountBinding shopeeAccountBinding = new ShopeeAccountBinding(shopeeAccountBindingDTO.isLinkAccount(), shopeeAccountBindingDTO.getStatus());
                loginUser.setShopeeAccountBinding(shopeeAccountBinding);
            }

            TipDTO tipDTO = reply.tipDTO;
            if (tipDTO != null) {
                loginUser.setTip(new Tip(tipDTO.getDescription(), tipDTO.getUserProfileTipAction(), tipDTO.getDescription()));
            }

            // set primary phone number
            if (loginUser.getPhone() == null && !EmptyCheckUtils.isEmptyList(loginUser.getPhones())) {
                // Runs only when no phone number is set yet. The number comes from the first
                // phone, in list order, whose isPrimary returns true, and the loop stops there.
                for (Phone myPhone : loginUser.getPhones()) {
                    if (myPhone.isPrimary()) {
                        loginUser.setPhone(myPhone.getPhoneNumber());
                        break;
                    }
                }
            }

            // Must stay after the copy of isNoPassword: an action equal to 1 forces no-password to
            // true, while any other action keeps the copied value.
            if (1 == reply.action) {
                loginUser.setNoPwd(true);
            }
            // A new model object is created and filled field by field only when the reply carries
            // referral info.
            if (reply.referralInfo != null) {
                ReferralInfo info = new ReferralInfo();
                ReferralInfoDTO referralInfoDTO = reply.referralInfo;
                info.setCode(referralInfoDTO.getCode());
                info.setBonus(referralInfoDTO.getBonus());
                info.setMaxBonus(referralInfoDTO.getMaxBonus());
                info.setDiscount(referralInfoDTO.getDiscount());
                info.setMaxDiscount(referralInfoDTO.getMaxDiscount());
                info.setCountUsage(referralInfoDTO.getCountUsage());
                loginUser.setReferralInfo(info);
            }
        }

        return loginUser;
    }

    /**
     * Reverse of mappingGender. "M" or "F" in any letter case gives 1 or 2, so "f" gives 2.
     * Anything else gives 0, including null, because equalsIgnoreCase on the literal returns false
     * for null.
     */
    public static Integer mappingGenderToServerConst(String gender) {
        if ("M".equalsIgnoreCase(gender))
            return 1;
        else if ("F".equalsIgnoreCase(gender))
            return 2;

        return 0;
    }

    /**
     * Gives "M" for code 1, "F" for code 2 and the empty string for any other code. So "m" goes to
     * 1 in mappingGenderToServerConst and comes back here as "M".
     */
    private static String mappingGender(int gender) {
        if (1 == gender)
            return "M";
        else if (2 == gender)
            return "F";

        return "";
    }

    /**
     * Verified users get "verified"; unverified users get the empty string rather than a separate
     * value.
     */
    private static String mappingStatus(boolean isVerified) {
        return isVerified ? "verified" : "";
    }
}
